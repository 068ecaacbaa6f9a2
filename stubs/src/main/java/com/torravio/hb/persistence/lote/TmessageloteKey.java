// Stand-in for the Torravio core: the key of the message lot entity (TLOTEMENSAJES).
package com.torravio.hb.persistence.lote;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Date;

import javax.persistence.Embeddable;

@Embeddable
public class TmessageloteKey extends EntityKey {
	private Date fechalote;
	private Integer numerolote;

	public TmessageloteKey() {
	}

	public TmessageloteKey(Date fechalote, Integer numerolote) {
		this.fechalote = fechalote;
		this.numerolote = numerolote;
	}
}

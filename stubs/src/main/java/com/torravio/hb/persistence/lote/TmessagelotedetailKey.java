// Stand-in for the Torravio core: the key of the message lot detail entity (TLOTEMENSAJESDETALLE).
package com.torravio.hb.persistence.lote;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Date;

import javax.persistence.Embeddable;

@Embeddable
public class TmessagelotedetailKey extends EntityKey {
	private Date fechalote;
	private Integer numerolote;
	private Integer secuencia;
}

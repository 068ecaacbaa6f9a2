// Stand-in for the Torravio core: the key of the message lot detail entity (TLOTEMENSAJESDETALLE).
package com.torravio.hb.persistence.lote;

import java.io.Serializable;
import java.sql.Date;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TmessagelotedetailKey implements Serializable {
	private Date fechalote;
	private Integer numerolote;
	private Integer secuencia;

	@Override
	public boolean equals(Object o) {
		return o instanceof TmessagelotedetailKey k &&
				Objects.equals(fechalote, k.fechalote) &&
				Objects.equals(numerolote, k.numerolote) &&
				Objects.equals(secuencia, k.secuencia);
	}

	@Override
	public int hashCode() {
		return Objects.hash(fechalote, numerolote, secuencia);
	}
}

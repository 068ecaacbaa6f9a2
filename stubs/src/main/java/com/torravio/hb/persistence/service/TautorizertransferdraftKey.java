// Stand-in for the Torravio core: the key of the authorized transfer/draft entity (TGIROSTRANSFERENCIAS).
package com.torravio.hb.persistence.service;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TautorizertransferdraftKey implements Serializable {
	private Long sgirotransferencia;
	private Timestamp fhasta;

	public TautorizertransferdraftKey() {
	}

	public TautorizertransferdraftKey(Long sgirotransferencia, Timestamp fhasta) {
		this.sgirotransferencia = sgirotransferencia;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TautorizertransferdraftKey k &&
				Objects.equals(sgirotransferencia, k.sgirotransferencia) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(sgirotransferencia, fhasta);
	}
}

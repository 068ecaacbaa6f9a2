// Stand-in for the Torravio core: the key of the authorized transfer/draft entity (TGIROSTRANSFERENCIAS).
package com.torravio.hb.persistence.service;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TautorizertransferdraftKey extends EntityKey {
	private Long sgirotransferencia;
	private Timestamp fhasta;

	public TautorizertransferdraftKey() {
	}

	public TautorizertransferdraftKey(Long sgirotransferencia, Timestamp fhasta) {
		this.sgirotransferencia = sgirotransferencia;
		this.fhasta = fhasta;
	}
}

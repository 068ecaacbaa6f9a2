// Stand-in for the Torravio core: key of TCONSULTAREPORTEPARAMETROS (report query parameters).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TparametersreportconsultationKey extends EntityKey {

	private Integer cpersona_compania;
	private Timestamp fhasta;

	public TparametersreportconsultationKey() {
	}

	public TparametersreportconsultationKey(Integer cpersona_compania, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.fhasta = fhasta;
	}
}

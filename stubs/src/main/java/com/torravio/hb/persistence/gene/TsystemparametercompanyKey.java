// Stand-in for the Torravio core: key of TCOMPANIAPARAMETROSSISTEMA (system parameters per company).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TsystemparametercompanyKey extends EntityKey {

	private Integer cpersona_compania;
	private String cparametrosistema;
	private Timestamp fhasta;

	public TsystemparametercompanyKey() {
	}

	public TsystemparametercompanyKey(Integer cpersona_compania, String cparametrosistema, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.cparametrosistema = cparametrosistema;
		this.fhasta = fhasta;
	}
}

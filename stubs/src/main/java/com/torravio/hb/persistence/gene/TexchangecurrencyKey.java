// Stand-in for the Torravio core: key of TMONEDATIPOSCAMBIO (currency exchange types).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TexchangecurrencyKey extends EntityKey {

	private String ctipocambio;
	private Integer cpersona_compania;
	private String cmoneda;
	private Timestamp fhasta;
	private Integer smonedatipocambio;

	public TexchangecurrencyKey() {
	}
}

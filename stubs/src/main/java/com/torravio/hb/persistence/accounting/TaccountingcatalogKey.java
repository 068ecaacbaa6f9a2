// Stand-in for the Torravio core: key of TCATALOGOCONTABLE (accounting catalogue).
package com.torravio.hb.persistence.accounting;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountingcatalogKey extends EntityKey {

	private Integer cpersona_compania;
	private String codigocontable;
	private Timestamp fhasta;

	public TaccountingcatalogKey() {
	}
}

// Stand-in for the Torravio core: the key of the referential exchange rate entity (TTIPOCAMBIOREFERENCIAL).
package com.torravio.hb.persistence.prod;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TreferencialchangetypeKey extends EntityKey {
	private String ctipocambio;
	private Integer cpersona_compania;
	private String cmoneda;
	private Timestamp fvigencia;
	private Timestamp fhasta;
}

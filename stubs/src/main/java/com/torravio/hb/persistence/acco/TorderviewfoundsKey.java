// Stand-in for the Torravio core: key of TORDENFONDOSVISTA (orders of use of funds).
package com.torravio.hb.persistence.acco;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TorderviewfoundsKey extends EntityKey {

	private Integer cordenutilizacionfondos;
	private String categoria;
	private String cgrupobalance;
	private Integer cpersona_compania;
	private Integer secuencia;

	public TorderviewfoundsKey() {
	}
}

// Stand-in for the Torravio core: key of TCATEGORIASDETALLE (category details).
package com.torravio.hb.persistence.fin;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TcategorydetailKey extends EntityKey {

	private String categoria;
	private String cgrupobalance;

	public TcategorydetailKey() {
	}

	public TcategorydetailKey(String categoria, String cgrupobalance) {
		this.categoria = categoria;
		this.cgrupobalance = cgrupobalance;
	}

	public String getCategoria() {
		return categoria;
	}
}

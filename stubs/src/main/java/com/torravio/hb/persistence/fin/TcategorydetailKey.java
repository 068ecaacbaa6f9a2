// Stand-in for the Torravio core: key of TCATEGORIASDETALLE (category details).
package com.torravio.hb.persistence.fin;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TcategorydetailKey implements Serializable {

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TcategorydetailKey)) {
			return false;
		}
		TcategorydetailKey k = (TcategorydetailKey) o;
		return Objects.equals(categoria, k.categoria)
				&& Objects.equals(cgrupobalance, k.cgrupobalance);
	}

	@Override
	public int hashCode() {
		return Objects.hash(categoria, cgrupobalance);
	}
}

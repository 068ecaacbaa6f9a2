// Stand-in for the Torravio core: key of TBITACORADEPARTAMENTAL (departmental log book).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TdepartamentallogbookKey implements Serializable {

	private Integer cdepartamento;
	private Integer sbitacoradeparamental;

	public TdepartamentallogbookKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TdepartamentallogbookKey)) {
			return false;
		}
		TdepartamentallogbookKey k = (TdepartamentallogbookKey) o;
		return Objects.equals(cdepartamento, k.cdepartamento)
				&& Objects.equals(sbitacoradeparamental, k.sbitacoradeparamental);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cdepartamento, sbitacoradeparamental);
	}
}

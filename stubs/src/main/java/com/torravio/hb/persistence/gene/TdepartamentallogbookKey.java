// Stand-in for the Torravio core: key of TBITACORADEPARTAMENTAL (departmental log book).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TdepartamentallogbookKey extends EntityKey {

	private Integer cdepartamento;
	private Integer sbitacoradeparamental;

	public TdepartamentallogbookKey() {
	}
}

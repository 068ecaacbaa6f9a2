// Stand-in for the Torravio core: entity of TCONCEPTORETENCIONFUENTEID (withholding-at-source concept ids).
package com.torravio.hb.persistence.gene;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TCONCEPTORETENCIONFUENTEID")
public class Tconceptholdbacksourceid {

	@Id
	private String cconcepto;

	public Tconceptholdbacksourceid() {
	}
}

// Stand-in for the Torravio core: entity of TBITACORADEPARTAMENTAL (departmental log book).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TBITACORADEPARTAMENTAL")
public class Tdepartamentallogbook {

	@EmbeddedId
	private TdepartamentallogbookKey pk;

	public Tdepartamentallogbook() {
	}
}

// Stand-in for the Torravio core: the report structure field entity (TREPESTRUCTURACAMPOS).
package com.torravio.hb.persistence.rep;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TREPESTRUCTURACAMPOS")
public class Trepfieldstructure {
	@EmbeddedId
	private TrepfieldstructureKey pk;
	private String ccampo;
	private String filtro;
}

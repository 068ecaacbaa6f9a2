// Stand-in for the Torravio core: control field of a transaction form entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TFORMATOCAMPOS")
public class Tfieldformat extends FieldFormat {

	@EmbeddedId
	private TfieldformatKey pk;

	public TfieldformatKey getPk() { return pk; }
}

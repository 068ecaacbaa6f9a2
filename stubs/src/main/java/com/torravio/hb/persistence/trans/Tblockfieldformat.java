// Stand-in for the Torravio core: field of a form block entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TFORMATOBLOQUECAMPOS")
public class Tblockfieldformat extends FieldFormat {

	@EmbeddedId
	private TblockfieldformatKey pk;

	public TblockfieldformatKey getPk() { return pk; }
}

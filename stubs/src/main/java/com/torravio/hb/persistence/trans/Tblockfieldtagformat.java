// Stand-in for the Torravio core: label of a block field per language entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import com.torravio.common.hb.FieldDescriptionProperties;

@Entity
@Table(name = "TFORMATOBLOQUECAMPOSETIQUETAS")
public class Tblockfieldtagformat implements FieldDescriptionProperties {

	@EmbeddedId
	private TblockfieldtagformatKey pk;
	private String hint, etiqueta;

	public String getHint() { return hint; }

	public String getEtiqueta() { return etiqueta; }
}

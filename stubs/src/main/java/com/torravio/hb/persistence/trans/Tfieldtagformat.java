// Stand-in for the Torravio core: label of a control field per language entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import com.torravio.common.hb.FieldDescriptionProperties;

@Entity
@Table(name = "TFORMATOCAMPOSETIQUETAS")
public class Tfieldtagformat implements FieldDescriptionProperties {

	@EmbeddedId
	private TfieldtagformatKey pk;
	private String hint, etiqueta;

	public String getHint() { return hint; }

	public String getEtiqueta() { return etiqueta; }
}

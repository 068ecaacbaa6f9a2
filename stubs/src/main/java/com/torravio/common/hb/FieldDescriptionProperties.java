// Stand-in for the Torravio core: label/hint of a form field (implemented by the *tagformat entities).
package com.torravio.common.hb;

public interface FieldDescriptionProperties {

	String getHint();

	String getEtiqueta();
}

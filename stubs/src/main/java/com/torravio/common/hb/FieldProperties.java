// Stand-in for the Torravio core: layout properties of a form field (implemented by the *fieldformat entities).
package com.torravio.common.hb;

public interface FieldProperties {

	String getCampobind();

	String getIncluirpagina();

	Integer getOrden();

	String getPosicionfija();

	String getCombolistavalor();

	String getComboidentificador();

	String getCombopresenta();

	Integer getPosicionx();

	Integer getPosiciony();

	String getTipodato();

	Integer getLongitud();

	Integer getCaracteresdespliegue();

	String getDatalistavalor();

	String getAdicionaldata();

	String getCambio();

	String getRequerido();

	String getOculto();

	String getSololectura();

	String getMostraretiqueta();

	String getValorinicial();
}

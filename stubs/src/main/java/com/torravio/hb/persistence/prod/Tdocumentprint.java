// Stand-in for the Torravio core: the product documents to print entity (TIMPRIMIRDOCUMENTOS).
package com.torravio.hb.persistence.prod;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TIMPRIMIRDOCUMENTOS")
public class Tdocumentprint {
	@EmbeddedId
	private TdocumentprintKey pk;
}

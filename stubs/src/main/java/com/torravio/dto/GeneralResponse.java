// Stand-in for the Torravio core: the answer attached to a request, carried from one Detail to another.
package com.torravio.dto;

import java.io.Serializable;

public class GeneralResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}

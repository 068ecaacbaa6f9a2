// Stand-in for the Torravio core: base of the security commands checked before a transaction runs.
package com.torravio.security;

import java.io.Serializable;

import com.torravio.dto.management.Detail;

public abstract class SecurityCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract Detail execute(Detail pDetail) throws Exception;
}

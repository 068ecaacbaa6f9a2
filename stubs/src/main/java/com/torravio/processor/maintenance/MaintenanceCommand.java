// Stand-in for the Torravio core: base of the maintenance commands the core runs before saving a Detail.
package com.torravio.processor.maintenance;

import java.io.Serializable;

import com.torravio.dto.GeneralRequest;
import com.torravio.dto.management.Detail;

public abstract class MaintenanceCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract Detail executeNormal(Detail pDetail) throws Exception;

	public abstract Detail executeReverse(Detail pDetail) throws Exception;

	/** Entry for requests that are not a Detail; the default leaves the request as it is. */
	public GeneralRequest process(GeneralRequest pRequest) throws Exception {
		return pRequest;
	}
}

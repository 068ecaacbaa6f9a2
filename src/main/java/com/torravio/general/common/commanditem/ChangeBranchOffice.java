/*
 * Moves a movement to another account branch and office, taking both values from the movement's
 * financial request during normal execution.
 */
package com.torravio.general.common.commanditem;

import com.torravio.balance.Movement;
import com.torravio.fin.helper.CommandItem;

public class ChangeBranchOffice implements CommandItem {
    public void executeNormal(Movement pMovement) throws Exception {
        pMovement.setCsucursal_cuenta(pMovement.getFinancialRequest().getNewaccountbranch());
        pMovement.setCoficina_cuenta(pMovement.getFinancialRequest().getNewaccountoffice());
    }

    /**
     * Does nothing on reversal.
     */
    public void executeReverse(Movement pMovement) throws Exception {
    }
}

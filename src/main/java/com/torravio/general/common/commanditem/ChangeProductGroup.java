/*
 * Sets only the movement's account branch, from the financial request's new account branch; the
 * office is left untouched, and reversal does nothing.
 */
package com.torravio.general.common.commanditem;

import com.torravio.balance.Movement;
import com.torravio.fin.helper.CommandItem;

public class ChangeProductGroup implements CommandItem {
    public void executeNormal(Movement pMovement) throws Exception {
        pMovement.setCsucursal_cuenta(pMovement.getFinancialRequest().getNewaccountbranch());
    }

    public void executeReverse(Movement pMovement) throws Exception {
    }
}

/*
 * Sets a movement's product to the new product named in its financial request; reversal leaves the
 * movement as is.
 */
package com.torravio.general.common.commanditem;

import com.torravio.balance.Movement;
import com.torravio.fin.helper.CommandItem;

public class ChangeProduct implements CommandItem {
    public void executeNormal(Movement pMovement) throws Exception {
        pMovement.setCproducto(pMovement.getFinancialRequest().getNewproduct());
    }

    public void executeReverse(Movement pMovement) throws Exception {
    }
}

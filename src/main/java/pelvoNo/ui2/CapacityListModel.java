/*
 * A Swing list model that reserves room for 100 elements at construction and has an empty
 * selection handler, so selection events change nothing.
 */
package pelvoNo.ui2;

import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class CapacityListModel extends DefaultListModel implements ListSelectionListener
{

    //CONSTRUCTORS***************************************************************************
    private int initialCapacity = 100;

    public CapacityListModel()
    {
        ensureCapacity(initialCapacity);
    }

    @Override
    public final void valueChanged(ListSelectionEvent e)
    {

    }

}

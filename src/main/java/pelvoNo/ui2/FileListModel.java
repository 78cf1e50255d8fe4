package pelvoNo.ui2;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pelvoNo.LiquidPanel;

/**
 * Shows the sound file names from the panel's image list and prints the selected row.
 */
public final class FileListModel extends DefaultListModel implements ListSelectionListener
{
    public FileListModel(LiquidPanel _pan)
    {
        addItems(_pan.mediaFolders.sounds);
    }

    /**
     * Appends names in order and keeps existing entries, so a second call adds duplicates.
     */
    public final void addItems(String[] list)
    {
        for(int i=0; i<list.length; i++)
        {
            addElement(list[i]);
        }
    }

    @Override
    public final void valueChanged(ListSelectionEvent e)
    {
        //we ask for the source of callback
        JList selectionSource = (JList)e.getSource();

        //check if the selection is empty...
        if(selectionSource.isSelectionEmpty()) return; //if it's just return!

        //get the selected element
        int selected = selectionSource.getSelectedIndex();

        // With several rows selected, getSelectedIndex gives the lowest selected index.
        System.out.println("value selected: "+selected);
    }
}

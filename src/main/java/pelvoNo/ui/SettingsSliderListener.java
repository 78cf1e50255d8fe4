package pelvoNo.ui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies a moved slider's value into the Bezier patch field for that slider and the ticked axis,
 * then refreshes the main view.
 */
final class SettingsSliderListener implements ChangeListener
{
	// Attribut
	private SettingsFrame owner;

	SettingsSliderListener(SettingsFrame sFrame)
	{
		this.owner = sFrame;
	}
	
	/**
	 * Called on every value change, including each step while the slider is dragged, so a drag
	 * triggers many refreshes.
	 */
	public final void stateChanged(ChangeEvent evt)
	{
		// The cast assumes a JSlider source; this listener is only attached to the eight sliders
		// of SettingsFrame.
		JSlider slider = (JSlider)evt.getSource();	// the source-object of the JChangeEvent
		
		// Sources are matched by reference against the owner's fields. An unmatched source changes
		// nothing but still reaches the refresh.
		if (evt.getSource() == this.owner.firstSlider)		// if the first slider was used
		{
			// Axis priority is x, then y, then z. With several boxes ticked only the first gets
			// the value; with none ticked no field is written. Values arrive unscaled, from -256
			// to 256.
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term1 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term2 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term3 = slider.getValue();
			}
		}
		else if (evt.getSource() == this.owner.secondSlider)	// if the second slider was used
		{
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term4 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term5 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term6 = slider.getValue();
			}
		}
		else if (evt.getSource() == this.owner.thirdSlider)	// if the third slider was used
		{
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term7 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term8 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term9 = slider.getValue();
			}
		}
		else if (evt.getSource() == this.owner.fourthSlider)	// if the fourth slider was used
		{
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term10 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term11 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term12 = slider.getValue();
			}
		}
		else if (evt.getSource() == this.owner.fifthSlider)		// if the fifth slider was used
		{
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term13 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term14 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term15 = slider.getValue();
			}
		}
		else if (evt.getSource() == this.owner.sixthSlider)		// if the sixth slider was used
		{
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term16 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term17 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term18 = slider.getValue();
			}
		}
		else if (evt.getSource() == this.owner.seventhSlider)		// if the seventh slider was used
		{
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term19 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term20 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term21 = slider.getValue();
			}
		}
		else if (evt.getSource() == this.owner.eighthSlider)	// if the eighth slider was used
		{
			if (this.owner.xCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term22 = slider.getValue();
			}
			else if (this.owner.yCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term23 = slider.getValue();
			}
			else if (this.owner.zCheckBox.isSelected() == true)
			{
				this.owner.mainApp.bezierSurface.term24 = slider.getValue();
			}
		}
		// Runs even when no field was written, for example with no axis ticked.
		this.owner.mainApp.refresh();		// refresh the mainApp to show direct results 
	}

}

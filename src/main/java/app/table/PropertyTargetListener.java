package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A listener that reacts on changes of the model property.
 * It updates state of property accoridngly.
 */
class PropertyTargetListener implements PropertyChangeListener {
  private final PropertyTarget target;

  PropertyTargetListener(final PropertyTarget aTarget) {
    super();
    target = aTarget;
  }

  public void propertyChange(final PropertyChangeEvent aEvent) {
    // Detaches the stored model listener from the replaced model and clears it. This only happens
    // when the old value is a DiagramModel.
    if (PropertyTarget.getModelListener(target) != null && (aEvent.getOldValue() instanceof DiagramModel)) {
      ((DiagramModel) aEvent.getOldValue()).removeListener(PropertyTarget.getModelListener(target));
      PropertyTarget.setModelListener(target, null);
    }
    // Inactive targets are not updated. A listener detached above stays cleared.
    if(target.isActive()) {
        target.update();
    }
  }
}

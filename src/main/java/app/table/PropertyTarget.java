package app.table;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * A view of a DiagramModel, its "model" property. While active it listens to its model, and a
 * PropertyTargetListener moves that listener along when the model is replaced.
 */
class PropertyTarget extends JComponent {
  private DiagramModel model;
  private PropertyChangeListener modelListener;
  boolean active;

  PropertyTarget() {
    addPropertyChangeListener("model", new PropertyTargetListener(this));
  }

  void setModel(final DiagramModel aModel) {
    final DiagramModel old = model;
    model = aModel;
    firePropertyChange("model", old, aModel);
  }

  boolean isActive() {
    return active;
  }

  /**
   * Starts listening to the current model, unless it already does; a change of the model repaints.
   */
  void update() {
    if (modelListener == null && model != null) {
      modelListener = aEvent -> repaint();
      model.addListener(modelListener);
    }
  }

  static PropertyChangeListener getModelListener(final PropertyTarget aTarget) {
    return aTarget.modelListener;
  }

  static void setModelListener(final PropertyTarget aTarget, final PropertyChangeListener aListener) {
    aTarget.modelListener = aListener;
  }
}

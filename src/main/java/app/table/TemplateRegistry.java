package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Provides register, lookup, and application operations for edge realizer templates.
 */
public final class TemplateRegistry {
  /** The built-in default template. */
  private final TemplateEntry defaultTemplate;
  /**
   * Maps each registered name to its TemplateEntry. The built-in default template is never put
   * here, so name lookups and getNames do not see it.
   */
  Map templates;
  Set names;
  /** The one registry, handed out by ClassRefs.getTemplateRegistry. */
  static final TemplateRegistry INSTANCE = new TemplateRegistry();

  private TemplateRegistry() {
    defaultTemplate = new TemplateEntry("DEFAULT");
    defaultTemplate.nodeRealizerHandler = new BendHandlerImpl();
    defaultTemplate.edgeRealizerHandler = new PathCalculatorImpl();
    templates = new HashMap();
    // A live read-only view of the map's keys: later registrations and removals show up in it, and
    // callers cannot change it.
    names = Collections.unmodifiableSet(templates.keySet());
  }

  /**
   * Creates a set of default implementation instances.
   * @return a Map containing handler instances
   */
  public Map createDefaultImplementations() {
    //Setup the default implementations of the realizer hooks.
    final Map map = new HashMap();
    map.put(NodeRealizerHandler.class, new BendHandlerImpl());
    map.put(EdgeRealizerHandler.class, new PathCalculatorImpl());
    return map;
  }

  /**
   * @param aName the name of the template
   * @param implementations a Map containing the implementation objects.
   */
  public void registerTemplate(final String aName, final Map implementations) {
    // Types missing from the map leave their field null. Only the two handler checks below reject
    // a map.
    final TemplateEntry entry = new TemplateEntry(aName);
    entry.pathRenderer = (PathRenderer) implementations.get(PathRenderer.class);
    entry.edgeRealizerTemplate = (EdgeRealizerTemplate) implementations.get(EdgeRealizerTemplate.class);
    entry.labelRealizerTemplate = (LabelRealizerTemplate) implementations.get(LabelRealizerTemplate.class);
    entry.labelHandler = (LabelHandler) implementations.get(LabelHandler.class);
    entry.pathHandler = (PathHandler) implementations.get(PathHandler.class);
    entry.edgeRealizerHandler = (EdgeRealizerHandler) implementations.get(EdgeRealizerHandler.class);
    entry.labelBinding = (LabelBinding) implementations.get(LabelBinding.class);

    entry.realizerSerializer = (RealizerSerializer) implementations.get(RealizerSerializer.class);

    entry.valueSerializer = (ValueSerializer) implementations.get(ValueSerializer.class);
    entry.nodeHandler = (NodeHandler) implementations.get(NodeHandler.class);
    entry.nodeRealizerHandler = (NodeRealizerHandler) implementations.get(NodeRealizerHandler.class);
    entry.nodeBinding = (NodeBinding) implementations.get(NodeBinding.class);
    entry.shapeHandler = (ShapeHandler) implementations.get(ShapeHandler.class);
    entry.shapeBinding = (ShapeBinding) implementations.get(ShapeBinding.class);
    entry.portHandler = (PortHandler) implementations.get(PortHandler.class);
    entry.pathCalculator = (PathCalculator) implementations.get(PathCalculator.class);
    // Both required handlers are checked before the put, so a rejected map leaves any template
    // already stored under this name in place.
    if (entry.edgeRealizerHandler == null) {
      throw new IllegalArgumentException("Need PathCalculator instance!");
    }
    if (entry.nodeRealizerHandler == null) {
      throw new IllegalArgumentException("Need BendHandler instance!");
    }

    // Registering an existing name replaces its entry. Realizers already holding the old entry
    // keep it until applyTemplate is called again.
    templates.put(aName, entry);
  }

  /**
   * @param aName the name of the template
   * @param aQualifyType the type of the requested implementation
   * @return null if a template with the given name is unknown.
   */
  public Object getTemplate(final String aName, final Class aQualifyType) {
    // Returns null both for an unknown name and for a type not listed below. Types are matched by
    // exact class identity, so a subtype or implementation class never matches.
    final TemplateEntry entry = (TemplateEntry) templates.get(aName);
    if (entry == null) {
      return null;
    }
    return (aQualifyType == PathRenderer.class ? entry.pathRenderer 
              : (aQualifyType == EdgeRealizerTemplate.class ? entry.edgeRealizerTemplate
                  : (aQualifyType == LabelRealizerTemplate.class ? entry.labelRealizerTemplate
                      : (aQualifyType == LabelHandler.class ? entry.labelHandler
                          : (aQualifyType == PathHandler.class ? entry.pathHandler
                              : (aQualifyType == EdgeRealizerHandler.class ? entry.edgeRealizerHandler
                                  : (aQualifyType == LabelBinding.class ? entry.labelBinding
                                        : (aQualifyType == RealizerSerializer.class ? entry.realizerSerializer
                                          : (aQualifyType == ValueSerializer.class ? entry.valueSerializer
                                              : (aQualifyType == NodeHandler.class ? entry.nodeHandler
                                                    : (aQualifyType == NodeRealizerHandler.class ? entry.nodeRealizerHandler
                                                      : (aQualifyType == NodeBinding.class ? entry.nodeBinding
                                                        : (aQualifyType == ShapeHandler.class ? entry.shapeHandler
                                                              : (aQualifyType == ShapeBinding.class ? entry.shapeBinding
                                                                : (aQualifyType == PortHandler.class ? entry.portHandler
                                                                  : (aQualifyType == PathCalculator.class ? entry.pathCalculator
                                                                    : null))))))))))))))));
  }

  /**
   * Package-private access to the built-in entry. It cannot be removed through removeTemplate.
   */
  TemplateEntry getDefaultTemplate() {
    return defaultTemplate;
  }

  /**
   * @param aRealizer the realizer to apply the template to
   * @param aName the name of the template
   * @throws IllegalArgumentException if no template with the given name exists
   */
  public void applyTemplate(final ClassRefs aRealizer, final String aName) {
    final TemplateEntry entry = (TemplateEntry) templates.get(aName);
    if (entry == null) {
      throw new IllegalArgumentException();
    }
    // Compared by identity. Reapplying the same entry skips bind and refresh, but an entry
    // re-registered under the same name is a new object and is applied again.
    if (ClassRefs.getTemplateEntry(aRealizer) == entry) {
      return;
    }
    ClassRefs.setTemplateEntry(aRealizer, entry);
    if (ClassRefs.getTemplateEntry(aRealizer).shapeBinding != null) {
      //notify shape binding
      ClassRefs.getTemplateEntry(aRealizer).shapeBinding.bind(aRealizer);
    }
    aRealizer.refresh();
  }

  /**
   * @return a Set containin the names.
   */
  public Set getNames() {
    return names;
  }

  /**
   * @param aName the name of the template to be removed
   */
  public void removeTemplate(final String aName) {
    // An unknown name is ignored. Realizers that already use the removed entry keep it.
    templates.remove(aName);
  }
}

package app.model;

import java.util.ArrayList;

/**
 * The observers of a TabSet, in the order they were added.
 */
public class ObserverList extends ArrayList {
}

// Stand-in for the component runtime's Component: the marker of a component.
package com.google.appinventor.components.runtime;

public interface Component {
}

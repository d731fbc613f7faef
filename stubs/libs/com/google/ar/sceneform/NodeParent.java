// Stand-in for Sceneform's NodeParent: something nodes can hang from.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NodeParent {
    private final List<Node> children = new ArrayList<>();

    public List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    void addChildInternal(Node child) {
        children.add(child);
    }

    void removeChildInternal(Node child) {
        children.remove(child);
    }
}

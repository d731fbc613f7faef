// Stand-in for Sceneform's HitTestResult: the node under a touch, if any.
package com.google.ar.sceneform;

public class HitTestResult {
    private final Node node;

    public HitTestResult(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}

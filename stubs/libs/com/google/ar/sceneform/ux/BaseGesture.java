// Stand-in for Sceneform UX BaseGesture: one touch gesture in progress.
package com.google.ar.sceneform.ux;

public abstract class BaseGesture<T extends BaseGesture<T>> {
}

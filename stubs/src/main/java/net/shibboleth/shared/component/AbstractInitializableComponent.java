// Stand-in for the shared support library's AbstractInitializableComponent: only the called members.
package net.shibboleth.shared.component;

/** A component that is initialized once its properties are set. */
public abstract class AbstractInitializableComponent {

    /** Whether the component has been initialized. */
    private boolean initialized;

    /** Initialize the component. */
    public void initialize() {
        initialized = true;
    }

    /**
     * Whether the component has been initialized.
     * 
     * @return whether it has been initialized
     */
    public boolean isInitialized() {
        return initialized;
    }
}

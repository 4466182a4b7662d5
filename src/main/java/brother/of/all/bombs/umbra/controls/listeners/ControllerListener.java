/*
 * Callback contract for reporting an outer-button press with a direction code.
 */
package brother.of.all.bombs.umbra.controls.listeners;

public interface ControllerListener {

    public void onOuterButtonsClick(int direction);
}

/*
 * When run, fires the owning Renderer's surfaceCreated event with an empty argument array.
 */
package unnamed;

public final class SurfaceCreatedRunnable implements Runnable {
  public final Renderer owner;

  public SurfaceCreatedRunnable(Renderer renderer) {
    this.owner = renderer;
  }

  @Override
  public final void run() {

    Renderer.fireEvent(this.owner, "surfaceCreated", new String[0]);
  }
}

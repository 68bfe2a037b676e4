/*
 * Records error codes for its ErrorHandler, but only while the ERROR_CODES_ENABLED flag is set. On
 * success it records two codes taken from the event. On failure it extracts one code from the
 * exception message.
 */
package unnamed;

import java.util.regex.Matcher;

public final class ErrorCodeCallback implements Callback {
  public final ErrorHandler owner;

  public ErrorCodeCallback(ErrorHandler errorHandler) {
    this.owner = errorHandler;
  }

  @Override
  public final void onSuccess(Object result) {

    // result must be a ConnectionEvent, or this cast throws ClassCastException.
    ConnectionEvent connectionEvent = (ConnectionEvent) result;
    if (Settings.getFlagStore().get(Keys.ERROR_CODES_ENABLED)) {
      ErrorHandler.getCodeRecorder(this.owner).record(connectionEvent.payload.details.primaryCode);
      ErrorHandler.getCodeRecorder(this.owner).record(connectionEvent.payload.details.secondaryCode);
    }
  }

  @Override
  public final void onFailure(Throwable error) {

    if (Settings.getFlagStore().get(Keys.ERROR_CODES_ENABLED)) {
      String message = error.getMessage();
      if (message == null) {
        return;
      }
      Matcher matcher = ErrorHandler.getErrorCodePattern().matcher(message);
      // matches() requires the whole message to fit the pattern. Group 1 is passed to parseInt,
      // which throws NumberFormatException if the captured text is not a valid int.
      if (matcher.matches()) {
        ErrorHandler.getCodeRecorder(this.owner).record(Integer.parseInt(matcher.group(1)));
      }
    }

  }
}

/*
 * Exception whose message is the given error code. A non-null code is lowercased with Locale.US,
 * so the match does not depend on the device locale, and is then compared against known code
 * strings. A null code skips the switch, which would otherwise throw NullPointerException.
 */
package app.messaging;

import java.util.Locale;

public final class MessagingException
  extends Exception
{
  public MessagingException(String errorCode)
  {
    super(errorCode);
    if (errorCode != null) {
      String loweredCode = errorCode.toLowerCase(Locale.US);
      switch (loweredCode)
      {
      default: 
        break;
      case "service_not_available": 
        break;
      case "toomanymessages": 
        break;
      case "invalid_parameters": 
        break;
      case "messagetoobig": 
        break;
      case "missing_to": 
        break;
      }
    }
  }
}

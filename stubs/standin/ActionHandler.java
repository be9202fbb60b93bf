/*
 * Part of the stand-in server (see StandInServer): answers the requests of one or more action codes by
 * filling the answer's body (ErrorNo, ErrorMessage and the fields the app's parser of that action reads).
 */
package standin;

import TztNetWork.WireMessage;

interface ActionHandler {

    void answer(int action, WireMessage request, WireMessage answer);
}

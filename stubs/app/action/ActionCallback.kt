// Stand-in: declarations only, so a library copy compiles (Volley response delivery copied into DataGateway.enqueueRequest, reached by no job).
package app.action

abstract class ActionCallback

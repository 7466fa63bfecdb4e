// Stand-in: declarations only, so a library copy compiles (Volley response copied into DataGateway.enqueueRequest, reached by no job).
package app.network

abstract class NetworkResponse

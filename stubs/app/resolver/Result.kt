// Stand-in: declarations only, so a library copy compiles (a resolver copied into DataGateway.resolve, reached by no job).
package app.resolver

interface Result

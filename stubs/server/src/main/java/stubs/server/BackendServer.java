package stubs.server; public class BackendServer {}

/* Part of the server replacement (see StubServer): the operations of one group of services. */
package stubserver;

final class OrderOps {
    private OrderOps() {
    }

    static void register(StubServer server) {
    }
}

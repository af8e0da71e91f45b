package unnamed

internal class GeneratorIterator<T>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
        private var nextValue: T? = null
        private var state = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 continue
        
        override fun hasNext(): Boolean {
            if (state < 0)
                computeNext()
            return state == 1
        }
        
        override fun next(): T {
            if (state < 0)
                computeNext() // will change the state
    
            if (state == 0) throw NoSuchElementException()
            val result = nextValue as T
            // Marks the value as consumed, so the next call computes a new one.
            state = -1 // Reset state to compute next value
            return result
        }

        private fun computeNext() {
            // initial is used once; after that step gets the previous value, and a null ends
            // iteration for good.
            nextValue = if (state == -2) sequence.initial.get() else sequence.step.apply(nextValue!!)
            state = if (nextValue == null) 0 else 1
        }
    }

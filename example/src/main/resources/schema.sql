CREATE TABLE customer (id INT PRIMARY KEY, name VARCHAR(20));
CREATE TABLE orders (id INT PRIMARY KEY, code VARCHAR(10), customer_id INT, status CHAR(1), company VARCHAR(10),
    create_date TIMESTAMP, modify_date TIMESTAMP, approve_date TIMESTAMP);
